/*
 * Carries an event type with up to four untyped payload values.
 */
package app.event;

public class EventMessage {

    public EventType type;
    public Object first, second, third, fourth;

    /**
     * Payloads fill first to fourth in order; missing ones stay null and extras beyond four are
     * ignored.
     */
    public EventMessage(EventType type, Object... objects) {
        this.type = type;

        if(objects.length > 0) {
            this.first = objects[0];
        }
        if(objects.length > 1) {
            this.second = objects[1];
        }
        if(objects.length > 2) {
            this.third = objects[2];
        }
        if(objects.length > 3) {
            this.fourth = objects[3];
        }
    }


}
