/*
 * Settings for an ad session, fixed at construction: creative type, media config, impression and
 * media owners, and an isolation flag.
 */
package verification.session;

public class AdSessionConfig {
    public final CreativeType creativeType;
    public final MediaConfig mediaConfig;
    public final CreativeOwner impressionOwner;
    public final CreativeOwner mediaOwner;
    public final boolean isolated;

    public AdSessionConfig(CreativeType creativeType, MediaConfig mediaConfig, CreativeOwner impressionOwner, CreativeOwner mediaOwner, boolean isolated) {
        this.creativeType = creativeType;
        this.mediaConfig = mediaConfig;
        this.impressionOwner = impressionOwner;
        // A null media owner is stored as CreativeOwner.NONE, so mediaOwner is never null.
        if (mediaOwner == null) {
            this.mediaOwner = CreativeOwner.NONE;
        } else {
            this.mediaOwner = mediaOwner;
        }
        this.isolated = isolated;
    }
}
