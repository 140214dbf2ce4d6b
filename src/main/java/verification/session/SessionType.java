package verification.session;

public enum SessionType {
    /**
     * HTML and JAVASCRIPT sessions run in the ad's own WebView; NATIVE ones in a hidden one.
     */
    HTML("html"), JAVASCRIPT("javascript"), NATIVE("native");

    public final String label;

    SessionType(String label) {
        this.label = label;
    }

    /**
     * String conversion yields the lowercase label, such as native for NATIVE.
     */
    @Override
    public String toString() {
        return this.label;
    }
}
