/*
 * Runs one step for a held RepeatTouchListener button, schedules itself again 150 ms later, and
 * marks the press as a long click.
 */
package gartaro.free.editor;

final class RepeatRunnable implements Runnable {
	final RepeatTouchListener owner;

	RepeatRunnable(RepeatTouchListener owner) {
        this.owner = owner;
    }
    
    @Override public final void run() {
    	owner.onStep(owner.v);
        owner.handler.postDelayed(owner.repeatRunnable, 150);
        owner.longClicked = true;
    }
}
