/*
 * Values whose toString returns the camel-case label sent to the agent script, such as
 * beginToRender.
 */
package verification.session;

/**
 * When the impression counts.
 */
public enum MediaConfig {
    LOADED("loaded"), BEGIN_TO_RENDER("beginToRender"), VIEWABLE("viewable");

    public final String label;

    MediaConfig(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
