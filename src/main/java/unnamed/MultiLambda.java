/*
 * Bundles ten unrelated single-argument callbacks in one class. A constructor stores up to four
 * captured objects in p1 to p4 plus a kind, and invoke casts those fields back to the types that
 * kind expects before running its body. Kinds 0 to 8 cover a file export, a Bluetooth scanning
 * effect, starting a text input session, two per-frame scroll steps, a per-frame transition
 * driver, navigation route registration, state restoring and toggling the background presence
 * service. Every other kind serves the APK over the local network. Each kind must be paired with
 * the argument order its case reads, since a mismatch only surfaces as a ClassCastException inside
 * invoke.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.example.chessapp.presence.PresenceService;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}.
 */
public final class MultiLambda implements ObjectFunction {
    public final Object p1, p2, p3, p4;
    public final int kind; // differentiates behaviors

    /**
     * Puts state in p2 and the rest in their matching slots, which fits the kinds whose body reads
     * a MutableState from p2, such as 0, 8 and the default case.
     */
    public MultiLambda(int kind, MutableState state, Object p1, Object p3, Object p4) {
        this.kind = kind;
        this.p1 = p1;
        this.p3 = p3;
        this.p4 = p4;
        this.p2 = state;
    }

    /**
     * Builds kind 1: the callback goes to p1, the transport-type state to p2, the context to p3
     * and the device-list state to p4, matching the casts in case 1.
     */
    public MultiLambda(Context context, Callback callback, MutableState first, MutableState second) {
        this.kind = 1;
        this.p3 = context;
        this.p1 = callback;
        this.p2 = first;
        this.p4 = second;
    }

    /**
     * General form that fills the slots in order; here the kind comes last, unlike in the first
     * constructor.
     */
    public MultiLambda(Object p1, Object p2, Object p3, Object p4, int kind) {
        this.p1 = p1; this.p2=p2; this.p3=p3; this.p4=p4; this.kind = kind;
    }

    /**
     * Builds kind 4 and places the coroutine scope in p1, even though it is the last parameter.
     */
    public MultiLambda(MutableState state, AnimationGroup group, Ref.FloatRef ref, CoroutineScope scope) {
        this.kind = 4;
        this.p2 = state;
        this.p3 = group;
        this.p4 = ref;
        this.p1 = scope;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) p1;
                MutableState workingExport = (MutableState) p2;
                Context context = (Context) p3;
                ObjectFunction onDone = (ObjectFunction) p4;
                // A null Uri launches nothing and leaves the export flag unchanged.
                Uri it = (Uri) arg;
                if (it != null) {
                    // The flag is set before launch, so it is already true when the IO task
                    // begins; the task is handed the same state object.
                    workingExport.setValue(true);
                    CoroutineLauncher.launch(scope, Dispatchers.getIO(), new ExportTask(context, it, onDone, workingExport, null), 2);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                Context context = (Context) p3;
                Callback askPermission = (Callback) p1;
                MutableState transportType = (MutableState) p2;
                MutableState devices = (MutableState) p4;

                EffectScope effect = (EffectScope) arg;
                // Only the Bluetooth transport scans here; every other transport type falls
                // through to the final return without starting anything.
                if ((TransportType) transportType.getValue() == TransportType.BLUETOOTH) {
                    // Without every required permission the request callback runs and nothing
                    // scans during this run of the effect.
                    if (!Permissions.allGranted(context, Permissions.required)) {
                        askPermission.invoke();
                        return new EmptyEffect(1);
                    } else {
                        BluetoothScanner transport = BluetoothScannerFactory.INSTANCE.create(context);
                        transport.start();
                        // Discovered devices are written into the devices state through the
                        // listener, and the returned effect keeps a reference to the scanner.
                        transport.setListener(new StateSetter(5, devices));
                        return new StopEffect(5, transport);
                    }
                }
                return new EmptyEffect(2);
            }

            case 2: {
                TextFieldState controller = (TextFieldState) p1;
                InputService owner = (InputService) p2;
                TextValue fontCache = (TextValue) p3;
                InputOptions layout = (InputOptions) p4;
                EffectScope effect = (EffectScope) arg;

                // An invisible controller starts no session, and the same kind of effect is
                // returned either way.
                if (controller.isVisible()) {
                    EditState cache = controller.editState;
                    ControllerCallback onStart = controller.onStart;
                    ControllerCallback onUpdate = controller.onUpdate;
                    // The holder is created empty and handed to the progress callback before the
                    // session exists; it is filled once the session is built, so the callback can
                    // reach it.
                    Ref.ObjectRef sessionRef = new Ref.ObjectRef();

                    ProgressCallback progressCallback = new ProgressCallback(cache, onStart, sessionRef, 13);
                    PlatformInput platform = owner.platform;
                    platform.start(fontCache, layout, progressCallback, onUpdate);

                    InputSession session = new InputSession(owner, platform);
                    // The new session is recorded in three places: the owner's current slot, the
                    // callback's holder and the controller's sessionLink.
                    owner.current.set(session);
                    sessionRef.element = session;

                    controller.sessionLink = session;
                }

                return new EmptyEffect(3);
            }

            case 3: {
                Ref.FloatRef previousValue = (Ref.FloatRef) p1;
                ScrollConsumer animationScope = (ScrollConsumer) p2;
                Ref.FloatRef velocityRef = (Ref.FloatRef) p3;
                Awaiter awaiter = (Awaiter) p4;
                AnimationFrame frame = (AnimationFrame) arg;

                float current = ((Number) frame.valueState.getValue()).floatValue();

                // Change since the previous frame; for example, a value of 30 after a previous 20
                // gives a delta of 10.
                float delta = current - previousValue.element;

                float consumed = animationScope.consume(delta);
                // The previous value is updated even on the frame that stops the animation.
                previousValue.element = ((Number) frame.valueState.getValue()).floatValue();
                velocityRef.element = ((Number) frame.converter.fromVector.invoke(frame.velocity)).floatValue();
                // Stops when more than half a unit of the delta went unconsumed: consuming 9.2 of
                // 10 leaves 0.8 and stops, while consuming 9.6 leaves 0.4 and continues.
                if (Math.abs(delta - consumed) > 0.5f) {
                    frame.runningState.setValue(false);
                    frame.onStop.invoke();
                }
                // Only a null check on the awaiter; it throws NullPointerException when the
                // awaiter is null.
                awaiter.getClass();
                return Unit.INSTANCE;
            }

            case 4: {
                MutableState progress = (MutableState) p2;
                AnimationGroup velocity = (AnimationGroup) p3;
                Ref.FloatRef lastFrameNanos = (Ref.FloatRef) p4;
                CoroutineScope showOverscroll = (CoroutineScope) p1;
                long frameNanos = (Long) arg;

                ReadableState mut = (ReadableState) progress.getValue();
                // Uses the time held by the progress state when there is one, otherwise the frame
                // time passed in.
                long now = (mut != null) ? ((Number) mut.getValue()).longValue() : frameNanos;
                long lastFrame = velocity.startTime;
                ObjectList lastFrameShown = velocity.entries;
                // Restarts the timeline when it has never started, marked by Long.MIN_VALUE, or
                // when the value scaleOf reads from the scope's context differs from the recorded
                // one; every entry is then flagged to take a new start offset.
                if (lastFrame == Long.MIN_VALUE || lastFrameNanos.element != RuntimeUtils.scaleOf(showOverscroll.getCoroutineContext())) {
                    velocity.startTime = frameNanos;
                    Object[] elements = lastFrameShown.content;
                    int size = lastFrameShown.size;
                    for (int i = 0; i < size; i++) {
                        TransitionEntry entry = (TransitionEntry)elements[i];
                        entry.needsRestart = true;
                    }
                    lastFrameNanos.element = RuntimeUtils.scaleOf(showOverscroll.getCoroutineContext());
                }

                // A recorded scale of zero snaps each entry to its animation's target value
                // instead of stepping time, and leaves the running state unchanged.
                if (lastFrameNanos.element == 0.0f) {
                    Object[] elements = lastFrameShown.content;
                    int size = lastFrameShown.size;
                    for (int i = 0; i < size; i++) {
                        TransitionEntry entry = (TransitionEntry)elements[i];
                        Object animStart = entry.animation.targetValue;
                        entry.valueState.setValue(animStart);
                        entry.needsRestart = true;
                    }
                } else {
                    // Elapsed time divided by the scale; for example, 200,000,000 ns elapsed with
                    // a scale of 2 gives 100,000,000.
                    long iterationPlayTime = (long)((now - velocity.startTime) / lastFrameNanos.element);
                    Object[] elements = lastFrameShown.content;
                    int size = lastFrameShown.size;
                    boolean allFinished = true;
                    for (int i = 0; i < size; i++) {
                        TransitionEntry entry = (TransitionEntry)elements[i];
                        if (!entry.finished) {
                            entry.parent.refreshState.setValue(false);
                            if (entry.needsRestart) {
                                entry.needsRestart = false;
                                // A restarted entry begins at the current iteration time, so its
                                // own play time counts from zero.
                                entry.startOffset = iterationPlayTime;
                            }
                            // With an iteration time of 100,000,000 and an offset of 40,000,000,
                            // the entry is sampled at 60,000,000.
                            long playTime = iterationPlayTime - entry.startOffset;
                            Object value = entry.animation.valueAt(playTime);
                            entry.valueState.setValue(value);
                            entry.finished = entry.animation.isFinishedAt(playTime);
                        }
                        if (!entry.finished) {
                            allFinished = false;
                        }
                    }
                    // The group stays running while at least one entry is unfinished; an empty
                    // entry list counts as all finished.
                    velocity.runningState.setValue(!allFinished);
                }
                return Unit.INSTANCE;
            }

            case 5: {
                GameController game = (GameController) p1;
                Tracker tracker = (Tracker) p2;
                Context context = (Context) p3;
                ItemList items = (ItemList) p4;
                RouteBuilder builder = (RouteBuilder) arg;
                MenuScreen menuScreen = new MenuScreen(game, tracker, context);
                // Each route pairs a name with a ScreenContent that wraps its screen; the captured
                // game, tracker, context and item list are shared by the screens that take them.
                Routes.register(builder, "menu", new ScreenContent(-1717633915, true, menuScreen));
                SimpleScreen settingsScreen = new SimpleScreen(1, tracker);
                Routes.register(builder, "settings", new ScreenContent(1441937006, true, settingsScreen));
                SimpleScreen shareApkScreen = new SimpleScreen(2, tracker);
                Routes.register(builder, "shareApk", new ScreenContent(1227107853, true, shareApkScreen));
                SimpleScreen licensesScreen = new SimpleScreen(3, tracker);
                Routes.register(builder, "licenses", new ScreenContent(1012278700, true, licensesScreen));
                SimpleScreen permissionsScreen = new SimpleScreen(4, tracker);
                Routes.register(builder, "permissions", new ScreenContent(797449547, true, permissionsScreen));
                SimpleScreen appearanceScreen = new SimpleScreen(5, tracker);
                Routes.register(builder, "appearance", new ScreenContent(582620394, true, appearanceScreen));
                SimpleScreen accountScreen = new SimpleScreen(6, tracker);
                Routes.register(builder, "account", new ScreenContent(367791241, true, accountScreen));
                GameScreen friendsScreen = new GameScreen(items, tracker, 4);
                Routes.register(builder, "friends", new ScreenContent(152962088, true, friendsScreen));
                GameScreen vsAiSetupScreen = new GameScreen(1, game, tracker);
                Routes.register(builder, "vsAiSetup", new ScreenContent(-61867065, true, vsAiSetupScreen));
                GameScreen gameScreen = new GameScreen(game, tracker, 2);
                Routes.register(builder, "game", new ScreenContent(-276696218, true, gameScreen));
                GameScreen puzzleSolveScreen = new GameScreen(game, tracker, 3);
                Routes.register(builder, "puzzleSolve", new ScreenContent(973601530, true, puzzleSolveScreen));
                SimpleScreen vsPlayerChoiceScreen = new SimpleScreen(0, tracker);
                Routes.register(builder, "vsPlayerChoice", new ScreenContent(758772377, true, vsPlayerChoiceScreen));
                GameScreen localPlaySetupScreen = new GameScreen(0, game, tracker);
                Routes.register(builder, "localPlaySetup", new ScreenContent(543943224, true, localPlaySetupScreen));
                NearbyScreen nearbyScreen = new NearbyScreen(items, game, tracker, context);
                Routes.register(builder, "connectionNearby", new ScreenContent(329114071, true, nearbyScreen));
                return Unit.INSTANCE;
            }

            case 6: {
                // The same Unit result is returned on every path of this case.
                Unit onSettled = Unit.INSTANCE;
                Ref.FloatRef consumedRef = (Ref.FloatRef) p1;
                ScrollHandler animatableValue = (ScrollHandler) p2;
                WindowState deferredConstraints = (WindowState) p3;
                SettleCheck settleThreshold = (SettleCheck) p4;
                AnimationFrame frame = (AnimationFrame) arg;
                MutableCell valueState = frame.valueState;
                Callback onStop = frame.onStop;
                MutableCell runningState = frame.runningState;

                float value = ((Number) valueState.getValue()).floatValue();

                // Part of the animated value that has not yet been passed to scrollBy.
                float delta = value - consumedRef.element;
                // A near-zero delta skips scrolling but still reaches the settle check below.
                if (FloatUtils.isNearZero(delta)) {
                } else if (!FloatUtils.isNearZero(delta - animatableValue.scrollBy(deferredConstraints, delta))) {
                    runningState.setValue(false);
                    onStop.invoke();
                    return onSettled;
                } else {
                    // Only a fully used delta advances the total, so the next frame measures from
                    // this point.
                    consumedRef.element += delta;
                }
                // The settle check sees the accumulated total and can stop the animation even when
                // scrolling fully succeeded.
                if (((Boolean) settleThreshold.invoke(consumedRef.element)).booleanValue()) {
                    runningState.setValue(false);
                    onStop.invoke();
                }
                return onSettled;
            }

            case 7: {
                Ref.BooleanRef resumed = (Ref.BooleanRef) p1;
                StateRestorer restorer = (StateRestorer) p2;
                OwnerEntry lifecycleOwner = (OwnerEntry) p3;
                Bundle bundle = (Bundle) p4;
                LifecycleEvent event = (LifecycleEvent) arg;
                // The flag is set before restoring, and restore is always given an empty list.
                resumed.element = true;
                restorer.restore(lifecycleOwner, bundle, event, CollectionsKt.emptyList());
                return Unit.INSTANCE;
            }

            case 8: {
                SettingsStore store = (SettingsStore) p1;
                Context context = (Context) p3;
                MutableState bgPresence = (MutableState) p2;
                Callback notifLauncher = (Callback) p4;
                Boolean it = (Boolean) arg;
                boolean enabled = it;
                // The state and the stored background preference are both updated first, so the
                // choice is kept even when the service is not started below.
                bgPresence.setValue(it);
                store.prefs.edit().putBoolean("background", enabled).apply();
                if (enabled) {
                    // On API 33 and later, a missing POST_NOTIFICATIONS grant runs the launcher
                    // and returns without starting the service; below API 33 the check is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!Permissions.allGranted(context, CollectionsKt.listOf("android.permission.POST_NOTIFICATIONS"))) {
                            notifLauncher.invoke();
                            return Unit.INSTANCE;
                        }
                    }
                    Intent intent = new Intent(context, PresenceService.class);
                    try {
                        context.startForegroundService(intent);
                    } catch (Throwable ignored) {
                        // a failed start leaves the setting stored
                    }
                } else {
                    try {
                        context.stopService(new Intent(context, PresenceService.class));
                    } catch (Throwable ignored) {
                        // a failed stop is ignored
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                File apk = (File) p1;
                String fileName = (String) p3;
                View keepScreenOn = (View) p4;
                MutableState url = (MutableState) p2;
                EffectScope effect = (EffectScope) arg;
                // The server is created before the address search, so the returned cleanup holds
                // it even when no URL is published.
                ApkServer server = new ApkServer(apk, fileName);
                Object hostAddress = null;
                try {
                    // A null interface enumeration is treated as an empty list.
                    Enumeration<NetworkInterface> lanCandidateInterfaces = NetworkInterface.getNetworkInterfaces();
                    List<NetworkInterface> usable;
                    if (lanCandidateInterfaces != null) {
                        usable = Collections.list(lanCandidateInterfaces);
                        usable.getClass();
                    } else {
                        usable = null;
                    }
                    if (usable == null) {
                        usable = CollectionsKt.emptyList();
                    }
                    List collection = new ArrayList();
                    for (NetworkInterface networkInterface : usable) {
                        // Keeps interfaces that are up, are not loopback and have a name starting
                        // with one of the listed prefixes; an empty prefix list keeps none.
                        if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                            List prefixList = NetworkPrefixes.PREFIXES;
                            if (!prefixList.isEmpty()) {
                                Iterator prefixIterator = prefixList.iterator();
                                while (prefixIterator.hasNext()) {
                                    String name = networkInterface.getName();
                                    name.getClass();
                                    if (name.startsWith((String) prefixIterator.next())) {
                                        collection.add(networkInterface);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    List addresses = new ArrayList();
                    for (Object next : collection) {
                        Enumeration<InetAddress> inetAddresses = ((NetworkInterface) next).getInetAddresses();
                        inetAddresses.getClass();
                        List<InetAddress> fromEnum = Collections.list(inetAddresses);
                        fromEnum.getClass();
                        CollectionsKt.addAll(addresses, fromEnum);
                    }
                    List ipv4Addresses = new ArrayList();
                    for (Object next : addresses) {
                        if (next instanceof Inet4Address) {
                            ipv4Addresses.add(next);
                        }
                    }
                    // Picks the first site-local IPv4 address; if there is none, hostAddress stays
                    // null and no URL is published.
                    Iterator addressIterator = ipv4Addresses.iterator();
                    while (true) {

                        if (!addressIterator.hasNext()) {
                            break;
                        } else {
                            Object next = addressIterator.next();
                            if (((Inet4Address) next).isSiteLocalAddress()) {
                                hostAddress = next;
                                break;
                            }
                        }
                    }
                    Inet4Address inet4Address = (Inet4Address) hostAddress;
                    InetAddress ip = inet4Address;
                    if (ip != null) {
                        // hostAddress switches here from the address object to its text form.
                        hostAddress = (String) ip.getHostAddress();
                    }
                } catch (Throwable error) {
                    // Any exception during the search becomes a Failure, which the next step turns
                    // into a null host.
                    hostAddress = new Failure(error);
                }
                Object lanIp = hostAddress;
                String hostIp = (String) (lanIp instanceof Failure ? null : lanIp);
                if (hostIp != null && apk.exists()) {
                    Object portResult;
                    try {
                        // Port 0 lets the system choose a free port, and an accept thread is
                        // started on this socket.
                        ServerSocket socket = new ServerSocket(0);
                        server.socket = socket;
                        RuntimeUtils.startThread("apk-share-accept", new AcceptTask(7, socket, server));
                        portResult = socket.getLocalPort();
                    } catch (Throwable error) {
                        portResult = new Failure(error);
                    }
                    Integer port = (Integer) (!(portResult instanceof Failure) ? portResult : null);
                    if (port != null) {
                        // For a port of 41234, the published text ends in ":41234/".
                        url.setValue("http://" + hostIp + ":" + port + "/");
                    }
                }
                View view = keepScreenOn;
                // The screen is kept on along every path, even without a URL; the returned cleanup
                // holds both the server and the view.
                view.setKeepScreenOn(true);
                return new ShareCleanup(5, server, view);
            }
        }
    }
}
