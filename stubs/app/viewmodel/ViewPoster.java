// Stand-in for androidx CreationExtras.Key (named app.viewmodel.ViewPoster by its callers): a key, compared
// by identity.
package app.viewmodel;

public interface ViewPoster {
}
