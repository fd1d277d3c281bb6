/*
 * Builds and starts Transaction animations over lists of menu controls: upward slides, fade-ins,
 * fade-outs and exit fades, most of them attaching one Animation to the whole list and starting
 * the transaction against the FIRST_TIER_MENU presentation or the menu being left. Methods that
 * set the static animationState give it a STATE_ constant just before start(true) and put it back
 * to -1 right after. MenuController.transaction_onTransactionStart reads that value to pick the
 * intro or exit sound. nextArrowPending is consumed by the next exit animation, which then hides
 * the "next_arrow" control. AppConfig.IS_BINGE_MODE decides between fade and slide variants in
 * animateExit and layoutAndAnimate.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class MenuAnimations {
    /**
     * Holds -1 when no tracked animation is starting. The STATE_ value is only visible while
     * tr.start(true) runs, because every setter resets it to -1 right after that call returns.
     */
    public static int animationState;
    public static final int STATE_ANIMATE_IN = 1;
    public static final int STATE_ANIMATE_OUT = 2;
    public static final int STATE_FADE_IN = 3;
    public static final int STATE_FADE_OUT = 4;
    public static final int STATE_CLOSING_NEXT = 5;
    public static final int STATE_CLOSING = 6;
    /**
     * Set from outside this class and cleared by exitAnimation or exitAnimationBinge, so it
     * affects exactly one exit.
     */
    public static boolean nextArrowPending;

    static {
        animationState = -1;
        nextArrowPending = false;
    }

    public MenuAnimations() {
    }

    public static void slideOut(LinkedList controls, MenuPage nextMenu) {
        float time;
        int yOffset;
        int minY;
        Animation animControl;
        Transaction tr;
        ParentPresentation parent;
        // With no MenuController parent, the target Y is the screen height, so the controls move
        // down toward the bottom edge.
        minY = VideoOutput.HEIGHT;
        parent = nextMenu.getParent();
        if (parent != null && (parent.getController() instanceof MenuController)) {
            minY = ((MenuController) parent.getController()).getMinimumY();
        }
        animationState = STATE_ANIMATE_OUT;

        // The first control sets the distance for the whole list. For example, minY 1080 and first
        // control at y 900 give yOffset 180, a 180-pixel move down applied to every control.
        yOffset = minY - ((MenuControl) controls.get(0)).getY();
        time = 0.5F;
        tr = new Transaction();

        animControl = new Animation(time);
        animControl.transform.position.add(1f, yOffset);
        tr.attach(animControl, controls);

        // Outside binge mode the transaction targets the first-tier menu rather than the menu
        // being left.
        if (AppConfig.IS_BINGE_MODE)
            tr.setTarget(nextMenu);
        else
            tr.setTarget(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU));
        tr.start(true);

        animationState = -1;
    }

    /**
     * Binge mode fades the controls out; otherwise they slide down toward the parent's top edge.
     */
    public static void animateExit(LinkedList controls, MenuPage nextMenu) {
        if (AppConfig.IS_BINGE_MODE)
            exitAnimationBinge(controls, nextMenu);
        else
            slideOut(controls, nextMenu);
    }

    /**
     * Only the end keyframe is set (time 1 → opacity 1 or 0), so the fade starts from whatever
     * opacity the controls already have. The animation is neither attached nor started here; the
     * caller must do both.
     */
    public static Animation createFade(float time, boolean inOut) {
        Animation animControl = new Animation(time);
        float alpha = inOut ? 1F : 0F;
        animControl.opacity.addKeyFrame(1F, alpha);
        return animControl;
    }

    public static void showAll(LinkedList controls) {
        for (int i = 0; i < controls.size(); i++) {
            MenuControl control = (MenuControl) controls.get(i);
            control.setOpacity(1F);
        }

    }

    public static void hideAll(LinkedList controls) {
        for (int i = 0; i < controls.size(); i++) {
            MenuControl control = (MenuControl) controls.get(i);
            control.setOpacity(0F);
        }

    }

    /**
     * Fixed 0.3-second duration.
     */
    public static void fadeListDefault(LinkedList controls, boolean inOut) {
        float time = 0.3F;
        fadeList(controls, inOut, time);
    }

    /**
     * Fade-in forces every control to opacity 0 and keys 0 → 1, so it always starts from
     * invisible. Fade-out keys only the end value 0. animationState is left unchanged.
     */
    public static void fadeList(LinkedList controls, boolean inOut, float time) {
        Transaction tr = new Transaction();
        Animation f = new Animation(time);
        if (inOut) {
            for (int j = 0; j < controls.size(); j++) {
                MenuControl control = (MenuControl) controls.get(j);
                control.setOpacity(0F);
            }

            f.opacity.addKeyFrame(0F, 0F);
            f.opacity.addKeyFrame(1F, 1F);
        } else {
            f.opacity.addKeyFrame(1F, 0F);
        }
        tr.attach(f, controls);
        tr.setTarget(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU));
        tr.start(true);
    }

    /**
     * Undoes an earlier downward offset: callers first push the controls down by offsetY
     * (layoutAndAnimate, onInit via shiftY), and this slides them back up over 0.5 s.
     */
    public static void slideUp(LinkedList controls, int offsetY) {
        animationState = STATE_ANIMATE_IN;
        Transaction tr = new Transaction();
        Animation f = new Animation(0.5F);
        f.transform.position.add(1f, -offsetY);
        tr.attach(f, controls);
        tr.setTarget(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU));
        tr.start(true);
        animationState = -1;
    }

    /**
     * Binge intro: the controls are hidden first, then faded from 0 to 1 over 3 seconds.
     */
    public static void introAnimation_Binge(LinkedList controls) {
        animationState = STATE_ANIMATE_IN;
        hideAll(controls);
        Transaction tr = new Transaction();
        Animation f = new Animation(3F);
        f.opacity.addKeyFrame(0F, 0F);
        f.opacity.addKeyFrame(1F, 1F);
        tr.attach(f, controls);
        tr.setTarget(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU));
        tr.start(true);
        animationState = -1;
    }

    /**
     * Same fade-in as the binge intro but over 2 seconds.
     */
    public static void introAnimation(LinkedList controls) {
        animationState = STATE_ANIMATE_IN;
        hideAll(controls);
        Transaction tr = new Transaction();
        Animation f = new Animation(2F);
        f.opacity.addKeyFrame(0F, 0F);
        f.opacity.addKeyFrame(1F, 1F);
        tr.attach(f, controls);
        tr.setTarget(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU));
        tr.start(true);
        animationState = -1;
    }

    /**
     * When inMenu is false the state is STATE_CLOSING, which the transaction-start handler maps to
     * no sound; when true it plays the intro sound.
     */
    public static void introAnimationWithState(LinkedList controls, boolean inMenu) {
        if (!inMenu)
            animationState = STATE_CLOSING;
        else
            animationState = STATE_ANIMATE_IN;
        hideAll(controls);
        Transaction tr = new Transaction();
        Animation f = new Animation(3F);
        f.opacity.addKeyFrame(0F, 0F);
        f.opacity.addKeyFrame(1F, 1F);
        tr.attach(f, controls);
        tr.setTarget(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU));
        tr.start(true);
        animationState = -1;
    }

    /**
     * A 1-second fade to opacity 0. When the next menu is BINGE_MENU no target is set, and the
     * exit event is logged unless this exit consumed the next-arrow flag.
     */
    public static void exitAnimationBinge(LinkedList controls, MenuPage nextMenu) {
        if (nextArrowPending) {
            animationState = STATE_CLOSING_NEXT;
            nextArrowPending = false;
            AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU).findControl("next_arrow").setVisible(false);
        } else {
            animationState = STATE_ANIMATE_OUT;
        }
        Transaction tr = new Transaction();
        Animation f = new Animation(1.0F);
        f.opacity.addKeyFrame(1F, 0F);
        tr.attach(f, controls);
        if (!MenuIds.BINGE_MENU.equals(nextMenu.getId()))
            tr.setTarget(nextMenu);
        if (animationState != STATE_CLOSING_NEXT && MenuIds.BINGE_MENU.equals(nextMenu.getId()))
            ControlUtils.logEvent(ControlUtils.SOUND_EXIT, (new StringBuffer()).append("exitAni_Binge: ").append(nextMenu.getId()).toString());
        tr.start(true);
        animationState = -1;
    }

    /**
     * Same fade as exitAnimationBinge, but the fixed log event is sent only when the next menu is
     * BINGE_MENU and inMenu is true.
     */
    public static void exitAnimation(LinkedList controls, MenuPage nextMenu, boolean inMenu) {
        if (nextArrowPending) {
            animationState = STATE_CLOSING_NEXT;
            nextArrowPending = false;
            AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU).findControl("next_arrow").setVisible(false);
        } else {
            animationState = STATE_ANIMATE_OUT;
        }
        Transaction tr = new Transaction();
        Animation f = new Animation(1.0F);
        f.opacity.addKeyFrame(1F, 0F);
        tr.attach(f, controls);
        if (!MenuIds.BINGE_MENU.equals(nextMenu.getId())) {
            tr.setTarget(nextMenu);
        } else if (inMenu) {
            ControlUtils.logEvent(ControlUtils.SOUND_EXIT, "exitAni_Binge_include");
        }

        tr.start(true);
        animationState = -1;
    }

    /**
     * Returns 0 for an empty list, which makes layoutAndAnimate shift by nothing.
     */
    public static int maxHeight(LinkedList controls) {
        int max = 0;
        MenuControl control;
        for (Iterator i = controls.iterator(); i.hasNext();) {
            control = (MenuControl) i.next();
            if (control.getHeight() > max)
                max = control.getHeight();
        }

        return max;
    }

    /**
     * Outside binge mode each control is moved down by the tallest control's height and then slid
     * back up by the same amount. For example, heights 40 and 120 give shift 120, so each control
     * ends where it started.
     */
    public static void layoutAndAnimate(LinkedList controls) {
        if (!AppConfig.IS_BINGE_MODE) {
            int shift = maxHeight(controls);
            for (Iterator iter = controls.iterator(); iter.hasNext();) {
                MenuControl mc = (MenuControl) iter.next();
                mc.setY(mc.getY() + shift);
            }

            slideUp(controls, shift);
        } else {
            hideAll(controls);
            introAnimation_Binge(controls);
        }
    }

    /**
     * Dims to half opacity for 100 ms and repaints around each change. The control always ends at
     * full opacity, even if it was partly transparent before. Null, hidden and fully transparent
     * controls are skipped.
     */
    public static void blinkButton(MenuControl control) {
        if (control != null && control.isVisible() && control.getOpacity() != 0.0F) {
            control.setOpacity(0.5F);
            Renderer.getInstance().repaint();
            ScreenManager.pause(100L);
            control.setOpacity(1.0F);
            Renderer.getInstance().repaint();
        }
    }

    /**
     * blinkPending is cleared on both branches, so a pending blink is used up even when the
     * control cannot blink.
     */
    public static void blinkIfNeeded(MenuControl control)
    {
        if(control != null && control.isVisible() && control.getOpacity() != 0.0F && ControlUtils.blinkPending)
        {
            blinkButton(control);
            ControlUtils.blinkPending = false;
        } else
        {
            ControlUtils.blinkPending = false;
        }
    }

    /**
     * A zero translate uses the constructor without a translation argument. With no transaction
     * given, a new one is created and started at once on the first-tier menu; otherwise the
     * animation is only added and the caller starts t. Fade-out keys only the end opacity 0.
     */
    public static Animation createControlAnimation(
            MenuControl control,
            boolean inOut,
            float time,
            float translate,
            Transaction t){

        Animation anim;
        if(translate == 0)
            anim = new Animation(time, control);
        else
            anim = new Animation(time,translate,control);

        float startAlpha = 0, targetAlpha = 1F;
        if(inOut){
            anim.opacity.addKeyFrame(0F,startAlpha);
            anim.opacity.addKeyFrame(1F,targetAlpha);
        }
        else{
            anim.opacity.addKeyFrame(1F,startAlpha);
        }

        if(t == null){
            t = new Transaction();
            t.add(anim);
            t.setTarget(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU));
            t.start(true);
        }
        else
            t.add(anim);

        return anim;
    }
}
