package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * The players seen on the LAN while a screen looks for them (the PeerScanner's listener): their
 * Peers for the nearby list, their ids for the friends' online marks.
 */
public final class ItemList implements PeerListListener {
    private final MutableState peers = UiUtils.mutableCell(Collections.emptyList());
    private Set<String> ids = Collections.emptySet();

    @Override
    public void collect(List<?> found) {
        PeerScanner scanner = DiscoveryRegistry.scanner;
        // A copy of the registered scanner's ids, so later changes there show only at the next
        // collect.
        ids = scanner == null ? Collections.emptySet() : new HashSet<>(scanner.peers.keySet());
        // A copy, so later changes to found do not reach the state.
        peers.setValue(new ArrayList<>(found));
    }

    @SuppressWarnings("unchecked")
    public List<Peer> peers() {
        return (List<Peer>) peers.getValue();
    }

    public boolean online(String id) {
        peers.getValue(); // read, so a change of the list composes the reader again
        return ids.contains(id);
    }

    /**
     * Listens for players (and, with advertise, announces this one) until the result is disposed;
     * the scan is registered in DiscoveryRegistry so that a network game stops it.
     */
    public EffectResult scan(Context context, CoroutineScope scope, boolean advertise) {
        PeerScanner scanner = new PeerScanner(context, scope, GameSupport.ownProfile().id, this);
        PeerAdvertiser advertiser = advertise ? new PeerAdvertiser(context) : null;
        DiscoveryRegistry.scanner = scanner;
        DiscoveryRegistry.advertiser = advertiser;
        scanner.start();
        if (advertiser != null) advertiser.start();
        // Undoes the scan: stops both, releases the registry, then empties the list.
        return () -> {
            scanner.stop();
            if (advertiser != null) advertiser.stop();
            // The registry is cleared only if no later scan has replaced these entries.
            if (DiscoveryRegistry.scanner == scanner) DiscoveryRegistry.scanner = null;
            if (DiscoveryRegistry.advertiser == advertiser) DiscoveryRegistry.advertiser = null;
            // Runs after the registry is cleared, so ids come out empty unless another scan is
            // registered.
            collect(Collections.emptyList());
        };
    }
}
