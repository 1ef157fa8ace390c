/*
 * Turns each bridge message the OverlayManager accepts into an overlay view and records it in the
 * manager's per-element maps, keyed by the message's "id". An editable element becomes an
 * EditableTextView that is styled from the message data, placed in its container by margins, and
 * wired to ten "TextView.*" handlers on the shared dispatcher. Any other element becomes a
 * ButtonView, built with the device-default button style only when "button" is true. Whatever kind
 * is built, the view is passed to the manager's tracker as an obstruction when a tracker exists.
 * Messages the manager does not match are ignored.
 */
package app.ads.bridge;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class OverlayElementHandler implements BridgeHandler {
    /**
     * Supplies the context, the match test, the tracker and the views, editableViews, buttons and
     * flags maps that this handler fills by element id.
     */
    public final OverlayManager manager;

    public OverlayElementHandler(OverlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void handle(BridgeMessage message) {
        if (manager.matches(message)) {
            JSONObject data = message.data;

            // optInt and optBoolean fall back to 0 and false, so a message without "id" uses
            // element id 0 and one without flags takes the plain ButtonView branch.
            int element_id = data.optInt("id");
            boolean editable = data.optBoolean("editable");
            boolean button = data.optBoolean("button");

            TextView layout;

            // Editable is tested first, so a message with both editable and button true still
            // produces a text view.
            if (editable) {
                EditableTextView textView = new EditableTextView(manager.context, message, element_id, manager);
                layout = textView;

                // Missing string properties come back as "" and missing numbers as 0, so an absent
                // width or height gives a zero-sized view.
                JSONObject properties = textView.message.data;
                textView.adSessionId = properties.optString("ad_session_id");
                textView.x = properties.optInt("x");
                textView.y = properties.optInt("y");
                textView.width = properties.optInt("width");
                textView.height = properties.optInt("height");
                textView.fontFamily = properties.optInt("font_family");
                textView.fontStyle = properties.optInt("font_style");
                textView.fontSize = properties.optInt("font_size");
                textView.backgroundColor = properties.optString("background_color");
                textView.fontColor = properties.optString("font_color");
                textView.text = properties.optString("text");
                textView.alignX = properties.optInt("align_x");
                textView.alignY = properties.optInt("align_y");

                // The view is added hidden, and nothing in this method makes it visible.
                textView.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(textView.width, textView.height);
                params.setMargins(textView.x, textView.y, 0, 0);
                // Gravity 0 sets no gravity flags, so the position comes from the margins alone;
                // x=20, y=40 puts the view 20 from the left edge and 40 from the top.
                params.gravity = 0;
                textView.container.addView(layout, params);

                // Codes 0 to 3 pick a base typeface; any other code keeps the view's current one.
                switch (textView.fontFamily) {
                    case 0:
                        textView.setTypeface(Typeface.DEFAULT);
                        break;
                    case 1:
                        textView.setTypeface(Typeface.SERIF);
                        break;
                    case 2:
                        textView.setTypeface(Typeface.SANS_SERIF);
                        break;
                    case 3:
                        textView.setTypeface(Typeface.MONOSPACE);
                        break;
                }

                // Style is applied to the typeface picked above, so this switch must run after the
                // family switch; family 2 with style 1 gives bold sans-serif, and codes outside 0
                // to 3 change nothing.
                switch (textView.fontStyle) {
                    case 0:
                        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                        break;
                    case 1:
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        break;
                    case 2:
                        textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                        break;
                    case 3:
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                        break;
                }

                textView.setText(textView.text);
                // The single-argument setTextSize reads the value in scaled pixels.
                textView.setTextSize(textView.fontSize);
                // Gravity is the bitwise OR of alignmentGravity's results for align_x, called with
                // true, and align_y, called with false.
                textView.setGravity(textView.alignmentGravity(true, textView.alignX) | textView.alignmentGravity(false, textView.alignY));
                // An empty colour string means none was given, so the view keeps its default
                // colour and parseColor is not called.
                if (!textView.backgroundColor.equals("")) {
                    textView.setBackgroundColor(AdUtils.parseColor(textView.backgroundColor));
                }
                if (!textView.fontColor.equals("")) {
                    textView.setTextColor(AdUtils.parseColor(textView.fontColor));
                }

                // register the bridge handlers for this text view and remember them on its container
                TextViewVisibleHandler visibleHandler = new TextViewVisibleHandler(textView);
                // Each handler goes both to the shared dispatcher under a fixed name and to
                // container.handlers, so the container holds every handler registered for this
                // view.
                Bridge.controller.dispatcher.addHandler("TextView.set_visible", visibleHandler);
                textView.container.handlers.add(visibleHandler);
                TextViewBoundsHandler boundsHandler = new TextViewBoundsHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.set_bounds", boundsHandler);
                textView.container.handlers.add(boundsHandler);
                TextViewFontColorHandler fontColorHandler = new TextViewFontColorHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.set_font_color", fontColorHandler);
                textView.container.handlers.add(fontColorHandler);
                TextViewBackgroundColorHandler backgroundColorHandler = new TextViewBackgroundColorHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.set_background_color", backgroundColorHandler);
                textView.container.handlers.add(backgroundColorHandler);
                TextViewTypefaceHandler typefaceHandler = new TextViewTypefaceHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.set_typeface", typefaceHandler);
                textView.container.handlers.add(typefaceHandler);
                SetFontSizeHandler fontSizeHandler = new SetFontSizeHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.set_font_size", fontSizeHandler);
                textView.container.handlers.add(fontSizeHandler);
                SetFontStyleHandler fontStyleHandler = new SetFontStyleHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.set_font_style", fontStyleHandler);
                textView.container.handlers.add(fontStyleHandler);
                GetTextHandler getTextHandler = new GetTextHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.get_text", getTextHandler);
                textView.container.handlers.add(getTextHandler);
                TextViewSetTextHandler setTextHandler = new TextViewSetTextHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.set_text", setTextHandler);
                textView.container.handlers.add(setTextHandler);
                TextViewAlignHandler alignHandler = new TextViewAlignHandler(textView);
                Bridge.controller.dispatcher.addHandler("TextView.align", alignHandler);
                textView.container.handlers.add(alignHandler);

                // Names are added in the same order as the handlers above, so entry i of
                // handlerNames names entry i of handlers; keep both lists in step when adding a
                // handler.
                textView.container.handlerNames.add("TextView.set_visible");
                textView.container.handlerNames.add("TextView.set_bounds");
                textView.container.handlerNames.add("TextView.set_font_color");
                textView.container.handlerNames.add("TextView.set_background_color");
                textView.container.handlerNames.add("TextView.set_typeface");
                textView.container.handlerNames.add("TextView.set_font_size");
                textView.container.handlerNames.add("TextView.set_font_style");
                textView.container.handlerNames.add("TextView.get_text");
                textView.container.handlerNames.add("TextView.set_text");
                textView.container.handlerNames.add("TextView.align");

                // An editable view is stored in both editableViews and views, and a true flag
                // marks its id as editable.
                manager.editableViews.put(element_id, textView);
                manager.views.put(element_id, layout);
                manager.flags.put(element_id, true);
            } else if (!button) {
                // A non-editable element that is not a button still becomes a ButtonView, built
                // with the constructor that takes no style.
                ButtonView buttonView = new ButtonView(manager.context, message, element_id, manager);
                layout = buttonView;
                // initialize() runs before the view is stored in the maps.
                buttonView.initialize();
                manager.buttons.put(element_id, buttonView);
                manager.views.put(element_id, layout);
                // A false flag marks the id as a ButtonView entry in buttons rather than
                // editableViews.
                manager.flags.put(element_id, false);
            } else {
                // Same as the branch above except that the view is built with the device-default
                // button style.
                ButtonView buttonView = new ButtonView(manager.context, android.R.style.Widget_DeviceDefault_Button, message, element_id, manager);
                buttonView.initialize();
                manager.buttons.put(element_id, buttonView);
                manager.views.put(element_id, buttonView);
                manager.flags.put(element_id, false);
                layout = buttonView;
            }

            // The tracker is optional; when set, the view from whichever branch ran is added as an
            // obstruction.
            if (manager.tracker != null) {
                manager.tracker.addObstruction(layout);
            }
        }
    }
}
