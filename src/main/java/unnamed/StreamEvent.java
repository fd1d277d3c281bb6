/*
 * Event carrying a stream type string and a forced flag. The one-argument constructor leaves
 * forced false, and outside subclasses and the package both values are read through getters.
 */
package unnamed;

public class StreamEvent implements Event {
    protected String streamType;
    protected boolean forced;

    public StreamEvent(String streamType){
        this.streamType = streamType;
    }

    public StreamEvent(String streamType, boolean forced){
        this.streamType = streamType;
        this.forced = forced;
    }

    public String getStreamType(){
        return streamType;
    }

    public boolean isForced(){
        return forced;
    }
}
