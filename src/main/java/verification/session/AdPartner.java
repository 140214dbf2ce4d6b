/*
 * Pair of a partner name and a version string, fixed at construction.
 */
package verification.session;

public class AdPartner{
    public final String name;
    public final String version;

    public AdPartner(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
