/*
 * Three owner constants; toString returns each one's lowercase label rather than its constant
 * name.
 */
package verification.session;

public enum CreativeOwner {
    NATIVE("native"), JAVASCRIPT("javascript"), NONE("none");

    public final String label;

    CreativeOwner(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
