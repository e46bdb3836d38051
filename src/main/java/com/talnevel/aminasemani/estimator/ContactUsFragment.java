/*
 * Shows a contact form and hands its subject, message and sender name to an email app. The button
 * reads the three fields when it is pressed and passes them to sendEmail, which builds a mailto
 * send intent and starts it only when some app can handle it.
 */
package com.talnevel.aminasemani.estimator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ContactUsFragment extends Fragment {

    private Button sendEmailButton;
    private EditText emailSubject, customerName, emailContent;

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);


        emailSubject = itemView.findViewById(R.id.email_subject);
        customerName = itemView.findViewById(R.id.email_customer_name);
        emailContent = itemView.findViewById(R.id.email_content);
        sendEmailButton = itemView.findViewById(R.id.send_email_button);


        // The field text is read when the button is pressed, so later edits are included.
        sendEmailButton.setOnClickListener(v -> sendEmail(customerName.getText().toString(),
                emailSubject.getText().toString(), emailContent.getText().toString()));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    /**
     * The recipient list is fixed, and the sender's name is appended to the body after "From:".
     * ACTION_SENDTO with a bare mailto: URI resolves only to apps handling mailto links. When
     * nothing resolves, no activity starts and no message appears, but the finish log still runs;
     * the toast shows only if starting the activity throws.
     */
    protected void sendEmail(String customerName, String emailSubjectText, String emailContentText) {
        try {

            Log.i("Send email", "");
            String[] TO = {"support@estimator.example"};

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubjectText);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailContentText + "\nFrom:" + customerName);

            if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(emailIntent);
            }

            Log.i("Email Sent:", "Finished sending email to " + customerName);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(),
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
