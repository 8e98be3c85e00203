// Stands in for the Amazon Chime SDK's AudioVideoObserver under its renamed name: f = audio connecting (reconnecting?),
// h = audio started (reconnecting?), a = audio stopped, g = audio dropped, c = connection recovered, i = connection
// became poor, b = video connecting, d = video started, j = video stopped.
package z1;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

public interface d_2 {
    void f(boolean reconnecting);

    void h(boolean reconnecting);

    void a(MeetingSessionStatus status);

    void g();

    void c();

    void i();

    void b();

    void d(MeetingSessionStatus status);

    void j(MeetingSessionStatus status);
}
