package verification.volume;

/**
 * The owner of a VolumeObserver; VolumeController is the one implementation.
 */
public interface VolumeChangeHandler {
}
