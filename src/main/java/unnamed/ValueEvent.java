package unnamed;

/**
 * Used to pass an int value
 */
public class ValueEvent implements Event {
    protected int value;

    public ValueEvent(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
