package testsupport;

import com.sun.javafx.tk.Toolkit;
import com.sun.scenario.animation.AbstractPrimaryTimer;

import java.lang.reflect.Field;

import javafx.animation.Timeline;

/**
 * Stops the endless timelines a screen starts without keeping a handle on them (the kitchen
 * display's reload, the delivery poll), so that they don't go on querying the database through the
 * later tests of the same JVM. A running animation is one of the primary timer's pulse receivers.
 */
public final class Animaciones {

    private Animaciones() {
    }

    /** Stops the running timelines whose key-frame handlers belong to the class (or its inner classes). */
    public static void detener(Class<?> pantalla) throws Exception {
        // Runs on the FX thread, where the primary timer and its receivers live.
        Fx.call(() -> {
            try {
                // The private array of pulse receivers, read by reflection.
                Field receptores = AbstractPrimaryTimer.class.getDeclaredField("receivers");
                receptores.setAccessible(true);
                // Works on a copy because stopping a timeline removes its receiver from the live
                // array. Empty slots can be null.
                for (Object r : ((Object[]) receptores.get(Toolkit.getToolkit().getPrimaryTimer())).clone()) {
                    Object animacion = null;
                    if (r != null) {
                        for (Field f : r.getClass().getDeclaredFields()) {
                            // this$0 is the enclosing instance of an inner class, here the
                            // animation that owns the receiver.
                            if (f.getName().equals("this$0")) {
                                f.setAccessible(true);
                                animacion = f.get(r);
                            }
                        }
                    }
                    // Only timelines with a key-frame handler whose class is nested in the screen
                    // are stopped. Lambdas and inner classes both have names starting with
                    // "Screen$". A timeline whose handlers are defined elsewhere keeps running.
                    if (animacion instanceof Timeline && ((Timeline) animacion).getKeyFrames().stream()
                            .anyMatch(k -> k.getOnFinished() != null && k.getOnFinished().getClass().getName().startsWith(pantalla.getName() + "$"))) {
                        ((Timeline) animacion).stop();
                    }
                }
                return null;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
