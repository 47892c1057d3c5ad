/*
 * Lists four states a drawn item can be in, from not drawn to highlighted.
 */
package unnamed;

public enum DrawState
{
    NotDrawn, 
    DrawnFull, 
    DrawnAsSmallPoint, 
    Highlighted;
    
    DrawState() {
    }
}
