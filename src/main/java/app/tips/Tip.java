/*
 * Immutable value describing one tip by four resource ids: a title, a description, an array of
 * getting-started advice and an image. It is Serializable so it can be placed in a fragment's
 * argument Bundle. equals, hashCode and toString all read the same four ids.
 */
package app.tips;

import app.coroutine.ResourceLoader;

import java.io.Serializable;

public final class Tip implements Serializable {
    public final int descriptionResourceId;
    
    public final int getStartedAdvicesResourceArrayId;
    
    public final int imageResourceId;
    
    public final int titleResourceId;
    
    public Tip(int titleResourceId, int descriptionResourceId, int getStartedAdvicesResourceArrayId, int imageResourceId) {
        this.titleResourceId = titleResourceId;
        this.descriptionResourceId = descriptionResourceId;
        this.getStartedAdvicesResourceArrayId = getStartedAdvicesResourceArrayId;
        this.imageResourceId = imageResourceId;
    }
    
    /**
     * Two tips are equal only when all four ids match; null or any object that is not a Tip gives
     * false.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        if (!(o instanceof Tip)) {
            return false;
        }
        
        o = (Tip) o;
        
        int id = ((Tip) o).titleResourceId;
        
        if (titleResourceId != id) {
            return false;
        }
        
        if (descriptionResourceId != ((Tip) o).descriptionResourceId) {
            return false;
        }
        
        if (getStartedAdvicesResourceArrayId != ((Tip) o).getStartedAdvicesResourceArrayId) {
            return false;
        }
        
        return imageResourceId == ((Tip) o).imageResourceId;
    }
    
    public final int hashCode() {
        int titleHash = Integer.hashCode(titleResourceId);
        
        // Integer.hashCode returns the int itself, so the chain starts from titleResourceId times
        // 31. combineHash then folds in the description id and then the advice array id, and the
        // image id is added last.
        int descHash = ResourceLoader.combineHash(descriptionResourceId, titleHash * 31, 31);
        
        int adviceHash = ResourceLoader.combineHash(getStartedAdvicesResourceArrayId, descHash, 31);
        
        return Integer.hashCode(imageResourceId) + adviceHash;
    }
    
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        
        sb.append("Tip(titleResourceId=");
        
        sb.append(titleResourceId);
        
        sb.append(", descriptionResourceId=");
        
        sb.append(descriptionResourceId);
        
        sb.append(", getStartedAdvicesResourceArrayId=");
        
        sb.append(getStartedAdvicesResourceArrayId);
        
        sb.append(", imageResourceId=");
        
        sb.append(imageResourceId);
        
        sb.append(')');
        
        return sb.toString();
    }
}
