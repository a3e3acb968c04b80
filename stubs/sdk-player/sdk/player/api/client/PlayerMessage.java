// Stand-in for the cloud-game vendor SDK's player message (sdk.player.api.client; vendor, not in the
// tree or any registry). The code shows it as text (toString).
package sdk.player.api.client;

/** A message from the remote player: a type and its text. */
public class PlayerMessage {
    public final int type;
    public final String content;

    public PlayerMessage(int type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public String toString() {
        return content == null ? "PlayerMessage(" + type + ")" : content;
    }
}
