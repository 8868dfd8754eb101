package l.f.i;

/**
 * Stand-in for the HTTP library's entry: l(url) starts a GET, q(url) a form POST.
 */
public final class r {

    public static t l(String url) {
        return new t("GET", url);
    }

    public static t q(String url) {
        return new t("POST", url);
    }
}
