/*
 * Checks three groups of app classes with Robolectric. The first test folds a Kotlin coroutine
 * context of Cells with the StepOp operations and probes SizeTracker. The second posts button and
 * dismiss messages to a MapHandler. The third clicks the consent dialog listeners. Each test
 * builds its own shown Dialog and judges dismissal through isShowing(). Handler messages arrive
 * only after the main looper is idled.
 */
package com.ralsatec.savelocation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import app.consent.DialogActionListener;
import app.consent.DismissClickListener;
import app.listeners.MapHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import pipeline.Cell;
import pipeline.ChainState;
import pipeline.SizeTracker;
import pipeline.StepOp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 10: library pieces kept in the app's classes (pipeline, MapHandler kind 2, dialog listeners). */
@RunWith(RobolectricTestRunner.class)
public class LibraryLeftoversTest {

    /** A Cell under its own key that evaluates to its name and keeps the context it was given. */
    private static final class NamedCell extends Cell {
        /**
         * Each NamedCell gets a key of its own, so a and b both survive in a combined context;
         * with one shared key, plus would replace the earlier Cell and only one would be counted.
         */
        private final CoroutineContext.Key<NamedCell> key = new CoroutineContext.Key<NamedCell>() {};
        private final String name;
        /**
         * Records the context that evaluate received, so the collect test can check that every
         * Cell was evaluated against the whole folded context.
         */
        private CoroutineContext seen;

        NamedCell(String name) {
            this.name = name;
        }

        /**
         * The result is never read in these tests, so it is dropped.
         */
        @Override
        public void setResult(Object result) {
        }

        @Override
        public Object evaluate(CoroutineContext context) {
            seen = context;
            return name;
        }

        @Override
        public CoroutineContext.Key<?> getKey() {
            return key;
        }

        /**
         * These four methods delegate to Kotlin's DefaultImpls, which give a lone element the
         * standard behaviour: get returns this only for its own key, fold calls op once, minusKey
         * removes it on a key match, and plus merges contexts.
         */
        @Override
        public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> k) {
            return CoroutineContext.Element.DefaultImpls.get(this, k);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> op) {
            return CoroutineContext.Element.DefaultImpls.fold(this, initial, op);
        }

        @Override
        public CoroutineContext minusKey(CoroutineContext.Key<?> k) {
            return CoroutineContext.Element.DefaultImpls.minusKey(this, k);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(this, context);
        }
    }

    @Test
    public void stepOpsFoldAContextsCellsAndSizeTrackerRejectsPositives() {
        NamedCell a = new NamedCell("a");
        NamedCell b = new NamedCell("b");
        // A plain element under a fresh key that is not a Cell, so each StepOp must pass over it.
        CoroutineContext.Element other = new AbstractCoroutineContextElement(new CoroutineContext.Key<CoroutineContext.Element>() {}) {};
        // Three elements with distinct keys; the fold visits them as a, other, b.
        CoroutineContext context = a.plus(other).plus(b);

        // a single Cell counts as itself, two Cells as 2; other elements are not counted
        assertSame(a, a.plus(other).fold(0, StepOp.COUNT_OP));
        assertEquals((Object) 2, context.fold(0, StepOp.COUNT_OP));

        // With a null accumulator FILTER_OP keeps the Cell; with an accumulator already set, a
        // non-Cell element gives null.
        assertSame(a, StepOp.FILTER_OP.invoke(null, a));
        assertNull(StepOp.FILTER_OP.invoke(a, other));

        // ChainState is sized for the 2 Cells; COLLECT_OP stores each Cell and its evaluated value
        // in fold order, which is why b follows a and "b" follows "a".
        ChainState state = context.fold(new ChainState(context, 2), StepOp.COLLECT_OP);
        assertEquals(2, state.count);
        assertArrayEquals(new Object[] {a, b}, state.cells);
        assertArrayEquals(new Object[] {"a", "b"}, state.values);
        assertSame(context, a.seen);
        assertSame(context, b.seen);

        // Zero and negative sizes pass, while 1 throws NullPointerException.
        SizeTracker tracker = new SizeTracker();
        tracker.checkNotPositive(0);
        tracker.checkNotPositive(-1);
        assertThrows(NullPointerException.class, () -> tracker.checkNotPositive(1));
    }

    @Test
    public void mapHandlerWithoutArgumentsDispatchesButtonsAndDismisses() {
        // A real shown dialog, so the test can see whether the handler dismissed it.
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        dialog.show();
        MapHandler handler = new MapHandler();
        // The handler holds the dialog only weakly; the local variable keeps it reachable for the
        // whole test.
        handler.target = new WeakReference<DialogInterface>(dialog);
        List<Object> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (d, which) -> {
            clicks.add(d);
            clicks.add(which);
        };

        // The what values -1, -2 and -3 are DialogInterface's positive, negative and neutral
        // button codes. The handler calls the listener with its target dialog and that code.
        handler.obtainMessage(-1, listener).sendToTarget();
        handler.obtainMessage(-2, listener).sendToTarget();
        handler.obtainMessage(-3, listener).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(dialog, -1, dialog, -2, dialog, -3), clicks);
        // Dispatching a button click does not close the dialog.
        assertTrue(dialog.isShowing());

        // A message with what 1 and the dialog as its object dismisses it.
        handler.obtainMessage(1, dialog).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentListenersStoreTheIndexAndDismissForKindsZeroToThree() {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        dialog.show();
        // Starts at -1, so any stored index shows as a change.
        AtomicInteger clicked = new AtomicInteger(-1);
        // Kind 2 stores the clicked index, 3 here, and leaves the dialog open.
        new DialogActionListener(2, clicked).onClick(dialog, 3);
        assertEquals(3, clicked.get());
        assertTrue(dialog.isShowing());

        // Kinds outside 0 to 3 do nothing, so the dialog stays shown.
        for (int kind : new int[] {4, -1}) {
            new DismissClickListener(kind).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            assertTrue(dialog.isShowing());
        }
        for (int kind = 0; kind <= 3; kind++) {
            // Re-shown each round because the previous kind dismissed it.
            dialog.show();
            new DismissClickListener(kind).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            assertFalse(dialog.isShowing());
        }
    }
}
