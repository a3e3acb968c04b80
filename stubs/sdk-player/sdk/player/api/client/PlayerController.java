// Stand-in for the cloud-game vendor SDK's player controller type (sdk.player.api.client; vendor, not
// in the tree or any registry). The code only names it (the result of a daemon service's factory).
package sdk.player.api.client;

/** Controls a remote player; implemented by the vendor's daemon service. */
public interface PlayerController {
}
