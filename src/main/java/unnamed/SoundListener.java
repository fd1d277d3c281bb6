package unnamed;

import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Player;
import javax.media.Time;

/**
 * Listens to the sound players of a ResourceRepository: the loop listener
 * restarts the current (looping) player at its end, the stop listener
 * detaches itself when a sound played once has ended.
 */
public class SoundListener implements ControllerListener {

	private ResourceRepository repository;
	private boolean loop;

	public SoundListener(ResourceRepository repository, boolean loop) {
		this.repository = repository;
		this.loop = loop;
	}

	public void controllerUpdate(ControllerEvent event) {
		// Only the end of media matters; all other events are ignored.
		if (!(event instanceof EndOfMediaEvent))
			return;
		Controller controller = event.getSourceController();
		if (loop) {
			// Only the repository's current player restarts; a player that was replaced stays
			// stopped at its end.
			Player current = repository.getCurrentPlayer();
			if (current != null && current == controller) {
				// Rewinds first, since starting at the end would end again at once.
				current.setMediaTime(new Time(0));
				current.start();
			}
		} else if (controller != null) {
			// The listener removes itself, so each player reports its end here once.
			controller.removeControllerListener(this);
		}
	}
}
