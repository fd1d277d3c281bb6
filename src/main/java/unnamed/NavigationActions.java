package unnamed;

public class NavigationActions {

    // opening a target menu from the parent menu
    public static final int ACTION_FROM_PARENT = 0x01;
    // opening a target menu from a child menu
    public static final int ACTION_FROM_CHILD = 0x02;
    // opening and drawing the selection
    public static final int ACTION_DRAW = 0x03;
    // opening without drawing
    public static final int ACTION_WITHOUT_DRAW = 0x04;
    // other action
    public static final int ACTION_OTHER = 0x05;
    
    
    
}
