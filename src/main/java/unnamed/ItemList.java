package unnamed;

/**
 * The shared list of players seen on the network, handed to the friends and nearby screens.
 */
public class ItemList {
}
