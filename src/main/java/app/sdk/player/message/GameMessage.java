/*
 * Holds a name, a typed data payload and a type string in final fields.
 */
package app.sdk.player.message;

public class GameMessage<T> {
    public final String name;
    public final T data;
    public final String type;

    public GameMessage(String name, T data, String type) {
        this.name = name;
        this.data = data;
        this.type = type;
    }
}
