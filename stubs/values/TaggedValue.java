// Stand-in for the Maps SDK's UiSettings wrapper (R8-merged, tagged by kind): holds the UI settings delegate.
package values;

public final class TaggedValue {
    public final int kind;
    public final Object value;

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
