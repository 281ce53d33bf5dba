/*
 * Makes random strings of a fixed length, each character drawn by SecureRandom from the 62 letters
 * and digits in SYMBOLS.
 */
package me.BrideRio.CodeSystem.Utils;

import java.security.SecureRandom;
import java.util.Random;

public class RandomString
{
    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Random random = new SecureRandom();
    private final char[] buffer;

    public RandomString(int length)
    {
        buffer = new char[length];
    }

    public String nextString()
    {
        // A length of 0 gives an empty string.
        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        }
        return new String(buffer);
    }
}
