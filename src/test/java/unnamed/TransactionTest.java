/*
 * Checks that a transaction started with true leaves a control at its animation's end values. It
 * also checks that the controller's start and end handlers are called, in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransactionTest {

    public static class Page extends MenuPage {
        public void init() {
        }

        public String getId() {
            return "transactionTestPage";
        }
    }

    /**
     * Records each handler call, so the test can check that both ran and that start came first.
     */
    public static class Controller extends BaseMenuController {
        public String calls = "";

        public void transaction_onTransactionStart(Object sender, Object args) {
            calls += "start ";
        }

        public void transaction_onTransactionEnd(Object sender, Object args) {
            calls += "end";
        }
    }

    @Test
    public void bringsOpacityAndPositionToEndValuesAndTellsTheController() {
        Page page = new Page();
        Controller controller = new Controller();
        AppServices.getInstance().register(page, new EmptyScreen(), controller);
        TextControl c = new TextControl("t", 100, 40);
        c.setPosition(10, 20);
        Transaction t = new Transaction();
        // fade out and move as MenuAnimations and FlipTransition build them
        Animation a = MenuAnimations.createControlAnimation(c, false, 0.1F, 0F, t);
        a.motion.moveBy(1f, 30, 0);
        t.setTarget(page);
        t.start(true);
        // The animation fades the control to opacity 0.
        assertEquals(0F, c.getOpacity(), 0.001F);
        // The control moves by 30 along x from 10, so x is 40 and y stays 20.
        assertEquals(40, c.getX());
        assertEquals(20, c.getY());
        assertEquals("start end", controller.calls);
    }
}
