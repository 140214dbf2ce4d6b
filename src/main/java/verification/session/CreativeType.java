/*
 * Kinds of ad creative; toString gives the lowercase label that AgentSession sends to the script.
 */
package verification.session;

public enum CreativeType {
    HTML_DISPLAY("htmlDisplay"), NATIVE_DISPLAY("nativeDisplay"), VIDEO("video"), AUDIO("audio");

    public final String label;

    CreativeType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
