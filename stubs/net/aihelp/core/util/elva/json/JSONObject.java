// Stand-in for AIHelp's bundled JSON object (see net.aihelp.init.AIHelpSupport), on top of
// Android's org.json.
package net.aihelp.core.util.elva.json;

public class JSONObject {
    private final org.json.JSONObject json = new org.json.JSONObject();

    public JSONObject put(String name, Object value) throws JSONException {
        try {
            json.put(name, value);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
