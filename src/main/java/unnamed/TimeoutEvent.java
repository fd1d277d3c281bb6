/*
 * Event holding a timeout value, fixed at construction and read back unchanged.
 */
package unnamed;

public class TimeoutEvent implements Event {

    private int timeout;

    public TimeoutEvent(int timeout){
        this.timeout = timeout;
    }

    public int getTimeout(){
        return timeout;
    }
}
