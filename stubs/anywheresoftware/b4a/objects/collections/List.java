// Stand-in for the B4A runtime's List, written for this project: a list of items.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
    private ArrayList<Object> items;

    public void Initialize() {
        items = new ArrayList<Object>();
    }

    public void Add(Object item) {
        items.add(item);
    }

    public void AddAll(List other) {
        items.addAll(other.items);
    }

    public void InsertAt(int index, Object item) {
        items.add(index, item);
    }

    public Object Get(int index) {
        return items.get(index);
    }

    public int getSize() {
        return items.size();
    }
}
