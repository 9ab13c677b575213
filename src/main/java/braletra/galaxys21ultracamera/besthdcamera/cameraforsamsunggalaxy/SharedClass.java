/*
 * Keeps one process-wide PhotoMode value in an eagerly created singleton; getPhotoMode returns
 * whatever was last set, or null before any call to setPhotoMode.
 */
package braletra.galaxys21ultracamera.besthdcamera.cameraforsamsunggalaxy;

import braletra.galaxys21ultracamera.besthdcamera.MyApplicationInterface;

/**
 * Singleton
 */
public class SharedClass {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final SharedClass instance = new SharedClass();
    MyApplicationInterface.PhotoMode photo_mode;

    private SharedClass() { }

    public static SharedClass getInstance() {

        return instance;
    }

    public void setPhotoMode(MyApplicationInterface.PhotoMode value){
        this.photo_mode = value;
    }
    public  MyApplicationInterface.PhotoMode getPhotoMode(){
        return photo_mode;
    }

}
