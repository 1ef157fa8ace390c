/*
 * Answers a bridge request for the current text of an editable view. When the message targets this
 * view, it copies the text into a new JSON object under "text" and sends that object as the reply.
 * Messages meant for other views get no reply at all.
 */
package app.ads.bridge;

import android.widget.EditText;

import app.storage2.AppUtils;
import org.json.JSONObject;

public class GetTextHandler implements BridgeHandler
{
    public final EditableTextView editText;
    
    public GetTextHandler(EditableTextView editText) {
        this.editText = editText;
    }
    
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        if (this.editText.matches(bridgeMessage)) {
            final EditText editText = this.editText;
            final JSONObject response = new JSONObject();
            AppUtils.putString(response, "text", editText.getText().toString());
            bridgeMessage.createReply(response).send();
        }
    }
}
