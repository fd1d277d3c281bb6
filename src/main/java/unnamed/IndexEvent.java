package unnamed;

/**
 * Used to pass an int value
 */
public class IndexEvent implements Event {
    public int index;

    public IndexEvent(){
    }

    public IndexEvent(int index){
        this.index = index;
    }
}
