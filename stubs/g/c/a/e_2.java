package g.c.a;

import java.util.List;

/**
 * Stand-in for the permission library's callback: a(granted, all) and b(denied, never).
 */
public interface e_2 {
    void a(List<String> permissions, boolean all);

    void b(List<String> permissions, boolean never);
}
