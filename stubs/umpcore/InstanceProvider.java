// Stand-in for the User Messaging Platform's provider of its shared ConsentInformation.
package umpcore;

public final class InstanceProvider {
    private final Object value;

    public InstanceProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
