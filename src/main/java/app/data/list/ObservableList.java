/*
 * Abstract list whose subclasses supply load(). Incoming data passes through setItems, which
 * merges it into items, honouring needsClear, then calls each listener's onFinish and afterwards
 * onUpdate.
 */
package app.data.list;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservableList<D> {
    public interface Listener {
        void onStart(ObservableList list);

        void onUpdate(ObservableList list);

        void onFinish(ObservableList list);
    }

    // When set, the next setItems call replaces the current items instead of appending to them.
    public boolean needsClear;
    public boolean active = true;
    public ArrayList<Listener> listeners = new ArrayList<>();
    public ArrayList<D> items = new ArrayList<>();

    /**
     * With needsClear set and items [a, b], setItems([c]) leaves [c] and resets the flag. A null
     * argument changes nothing but still notifies: onFinish goes to all listeners before any
     * onUpdate.
     */
    public void setItems(List<D> items){
        if (needsClear){
            needsClear = false;
            this.items.clear();
        }
        if (items != null){
            this.items.addAll(items);
        }
        for (Listener listener : listeners){
            listener.onFinish(this);
        }
        notifyChanged();
    }

    public void notifyChanged(){
        for (Listener listener : listeners){
            listener.onUpdate(this);
        }
    }

   public abstract void load();

    public void reset(){

    }

}
