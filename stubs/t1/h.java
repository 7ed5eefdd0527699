// Stand-in for the navigation library's back-stack entry (not served): only the members this app calls.
package t1;

public class h {
}
