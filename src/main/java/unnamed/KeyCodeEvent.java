package unnamed;

public class KeyCodeEvent implements Event {

    private int keyCode;

    public KeyCodeEvent(int keyCode){
        this.keyCode = keyCode;
    }

    public int getKeyCode(){
        return keyCode;
    }
}
