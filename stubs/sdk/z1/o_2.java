// Stand-in for the ad/consent SDK's personalization state of a request configuration: only a type
// that the configuration carries along; this app sets none.
package z1;

public final class o_2 {
}
