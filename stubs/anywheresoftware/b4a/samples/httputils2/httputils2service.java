// Stand-in for the B4A library's httputils2service, written for this project: only a field's type.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
