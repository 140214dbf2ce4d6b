// Stand-in for AIHelp's bundled JSON exception (see JSONObject).
package net.aihelp.core.util.elva.json;

public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
