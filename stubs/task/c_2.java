// Stands for androidx.loader.content.Loader.OnLoadCompleteListener.
package task;

public interface c_2 {}
