/*
 * Event carrying one public boolean that defaults to false.
 */
package unnamed;

public class FlagEvent implements Event {
    public boolean flag = false;

    public FlagEvent(){

    }

    public FlagEvent(boolean flag){
        this.flag = flag;
    }
}
