/*
 * Empty class; VolumeObserver needs a non-null instance when it reads the volume.
 */
package verification.volume;

public class VolumeListener{
}
