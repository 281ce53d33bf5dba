// Stand-in for the game server's chat text (NMS v1_8_R3): a text in the JSON form of chat messages.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class IChatBaseComponent
{
    private final JsonElement json;

    private IChatBaseComponent(JsonElement json)
    {
        this.json = json;
    }

    @Override
    public String toString()
    {
        return json.toString();
    }

    public static class ChatSerializer
    {
        // Parses leniently, as the server does; a malformed text throws a JsonParseException.
        public static IChatBaseComponent a(String text)
        {
            return new IChatBaseComponent(JsonParser.parseString(text));
        }
    }
}
