/*
 * Starts the JavaFX platform at most once per JVM and runs suppliers on its application thread,
 * handing their result or exception back to the calling test thread.
 */
package testsupport;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import javafx.application.Platform;

/** Starts the JavaFX toolkit once (under Xvfb in CI) and runs code on its thread. */
public final class Fx {

    private static final AtomicBoolean STARTED = new AtomicBoolean();

    private Fx() {
    }

    public static void start() {
        if (STARTED.compareAndSet(false, true)) {
            CompletableFuture<Void> listo = new CompletableFuture<>();
            Platform.startup(() -> listo.complete(null));
            // Keeps the platform running after the last window closes, so later tests can still
            // open screens.
            Platform.setImplicitExit(false);
            listo.join();
        }
    }

    public static <T> T call(Supplier<T> accion) throws Exception {
        start();
        CompletableFuture<T> r = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                r.complete(accion.get());
            } catch (Throwable t) {
                r.completeExceptionally(t);
            }
        });
        // Waits at most 60 seconds; a failure in the supplier comes back wrapped in an
        // ExecutionException.
        return r.get(60, TimeUnit.SECONDS);
    }
}
