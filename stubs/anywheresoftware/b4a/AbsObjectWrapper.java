// Stand-in for the B4A runtime's AbsObjectWrapper, written for this project: holds the wrapped object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    /**
     * A null object is returned here, where the B4A runtime throws because the wrapper was never
     * initialized.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
