package talrelia;

public class Library {
    /**
     * Always returns true and reads no state.
     */
    public boolean someLibraryMethod() {
        return true;
    }
    // YOU CAN USE THIS CLASS AS A LIBRARY FILL IT WITH ANY CUSTOM FUNCTIONS THAT YOU WANT TO MAKE READY TO COMMIT
    // More likely to be small functions
}
