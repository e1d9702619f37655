// Stand-in for the tasks library's success listener (kept under the name the app calls).
package cp;

public interface e_2<T> {
    void onSuccess(T result);
}
